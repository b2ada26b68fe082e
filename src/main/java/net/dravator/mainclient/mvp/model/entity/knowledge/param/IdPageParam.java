package net.dravator.mainclient.mvp.model.entity.knowledge.param;

public class IdPageParam {
}
