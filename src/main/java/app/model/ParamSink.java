package app.model;

public class ParamSink<T> {
    private String id;
    private String name;
    private String takeMode;
    private String weight;

    public void put(String string, Object object) {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTakeMode(String takeMode) {
        this.takeMode = takeMode;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
