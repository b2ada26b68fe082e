package app.binding;

public class BaseTitleBinding {
}
