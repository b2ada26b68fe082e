package net.dravator.mainclient.entity.user;

import java.io.Serializable;

/**
 * A question asked on a news item, as listed with the news detail.
 */
public class AskInfo implements Serializable {

}
