/*
 * Immutable question sent to the assistant robot: thread, title, prompt text, model, role setting
 * and an id. All six values are set once in the constructor and only read afterwards, since the
 * class has no setters.
 */
package net.dravator.mainclient.mvp.model.entity.robot;

import java.io.Serializable;

/**
 * A question to the assistant robot within a conversation thread.
 */
public class AskRobotParam implements Serializable {
    private String threadId;
    private String title;
    private String prompt;
    private String model;
    private String roleSetting;
    private String id;

    /**
     * All six parameters are Strings taken in field order, so swapping two arguments, for example
     * prompt and model, still compiles but sends wrong values.
     */
    public AskRobotParam(String threadId, String title, String prompt, String model, String roleSetting, String id) {
        this.threadId = threadId;
        this.title = title;
        this.prompt = prompt;
        this.model = model;
        this.roleSetting = roleSetting;
        this.id = id;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getModel() {
        return model;
    }

    public String getRoleSetting() {
        return roleSetting;
    }

    public String getId() {
        return id;
    }
}
