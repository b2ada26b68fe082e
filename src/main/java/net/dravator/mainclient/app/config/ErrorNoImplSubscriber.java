package net.dravator.mainclient.app.config;

public class ErrorNoImplSubscriber {
}
