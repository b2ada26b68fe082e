package net.dravator.mainclient.app;

public class ArInsightInitializer {
}
