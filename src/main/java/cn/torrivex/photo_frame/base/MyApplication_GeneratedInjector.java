package cn.torrivex.photo_frame.base;

/**
 * SingletonC implements this, so the root component performs MyApplication injection.
 */
public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication unused);
}
