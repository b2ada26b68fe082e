package app.format.json;

import app.format.TypedFormatter;

/**
 * Json format.
 */
public interface Formatter extends TypedFormatter<String> {
}
