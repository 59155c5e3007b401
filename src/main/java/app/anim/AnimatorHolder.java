/*
 * Wraps a single FrameAnimator built from the given canvas and source, passing start, stop and
 * progress calls through to it.
 */
package app.anim;

import app.frames.AnimationFile;
import app.frames.FrameAnimator;
import app.render.CanvasImpl;

public class AnimatorHolder {
  private FrameAnimator animator;

  public AnimatorHolder(CanvasImpl canvasImpl, AnimationFile.Source file) {
    animator = new FrameAnimator(canvasImpl, file);
  }

  /**
   * Halts any current run before running again.
   */
  public void start() {
    if (animator != null) {
      animator.halt();
      animator.run();
    }
  }

  public void stop() {
    if (animator != null) {
      animator.halt();
    }
  }

  public void setProgress(float progress) {
    if (animator != null) {
      animator.applyProgress(progress);
    }
  }
}
