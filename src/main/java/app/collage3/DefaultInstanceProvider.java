/*
 * Supplies one shared InstanceProvider, built on the first getInstance call under a class lock
 * with a second null check, so two threads that both saw null do not each create one.
 */
package app.collage3;

import app.collage.loader.InstanceProvider;

/**
 * Lazily created singleton implementation of InstanceProvider.
 */
public class DefaultInstanceProvider implements InstanceProvider {
  private static DefaultInstanceProvider instance = null;

  private DefaultInstanceProvider() {
  }

  public static DefaultInstanceProvider getInstance() {
    if(instance==null) {
      synchronized (DefaultInstanceProvider.class) {
        if(instance==null) {
          instance = new DefaultInstanceProvider();
        }
      }
    }
    return instance;

  }
}
