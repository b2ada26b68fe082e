/*
 * Records a client version, a template version and a template path, and can be written with Java
 * object serialization.
 */
package net.dravator.mainclient.mvp.model.entity.user;

import java.io.Serializable;

public class TemplateInfoEntity implements Serializable{

    /**
     * A fixed serialVersionUID keeps the stream id stable, so data written earlier still reads
     * back after compatible edits to this class.
     */
    private static final long serialVersionUID = 6192460852957835959L;

    private String clientVersion;
    /**
     * Starts as the text "0" rather than null, so a fresh instance reports template version "0".
     */
    private String templateVersion = "0";
    private String templatePath;

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(String templateVersion) {
        this.templateVersion = templateVersion;
    }

    public String getTemplatePath() {
        return templatePath;
    }

    public void setTemplatePath(String templatePath) {
        this.templatePath = templatePath;
    }
}
