package com.scwang.smartrefresh.horizontal;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int srl_component_falsify = 0x7f12050b;

        private string() {
        }
    }
}
