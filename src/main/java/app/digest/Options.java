/*
 * Keeps a map from Option keys to values and falls back to each key's default when a key is absent
 * on lookup. updateDigest walks the entries by index and passes each one to its key's own update
 * method with the MessageDigest. Equality and hash come from the map alone.
 */
package app.digest;

import java.security.MessageDigest;

import app.util.OptionValueMap;

public final class Options implements Key {
  private final androidx.collection.a_2 values = new OptionValueMap();

  @Override
  public void updateDigest(MessageDigest digest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = (Option<?>) values.i(i);
      final Object value = values.m(i);
      updateEntry(key, value, digest);
    }
  }

  /**
   * The unchecked cast lets a value stored under Option<T> reach key.update typed as T.
   */
  private static <T> void updateEntry(Option<T> key, Object value, MessageDigest digest) {
    key.update((T) value, digest);
  }

  public <T> Object get(Option<T> key) {
    return values.containsKey(key) ? values.get(key) : key.getDefaultValue();
  }

  public void putAll(Options options) {
    values.j(options.values);
  }

  public <T> Options set(Option<T> option, Object value) {
    values.put(option, value);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{values=" + values + '}';
  }
}
