package ru.noties.markwon.image.okhttp;

public final class R {

    public static final class id {
        private id() {}
        public static final int markwon_drawables_scheduler = 2131296743;
    }

    private R(){}
}
