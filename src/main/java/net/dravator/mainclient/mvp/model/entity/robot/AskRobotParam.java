package net.dravator.mainclient.mvp.model.entity.robot;

public class AskRobotParam {
}
