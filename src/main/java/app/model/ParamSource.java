package app.model;

public interface ParamSource<T> {
    zzmark.M2 getId();

    zzmark.M3 getName();

    zzmark.M4 getParams();

    zzmark.M5 getTakeMode();

    zzmark.M6 getWeight();
}
