/*
 * Single method through which a component fills a MainActivity's dependencies.
 */
package com.example.perfectbody;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
