package net.dravator.mainclient.web;

/**
 * Common type of the web response classes an action keeps in its response field; each subclass
 * adds the requests of one area, sent through webRequest.
 */
public class WebBaseResponse {

    protected WebRequest webRequest = new WebRequest();
}
