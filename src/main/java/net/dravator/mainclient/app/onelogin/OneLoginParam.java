package net.dravator.mainclient.app.onelogin;

public class OneLoginParam {
}
