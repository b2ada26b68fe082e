package net.dravator.mainclient.entity.user;

import java.io.Serializable;

/**
 * The result data of asking a question.
 */
public class AskResultEntity implements Serializable {

}
