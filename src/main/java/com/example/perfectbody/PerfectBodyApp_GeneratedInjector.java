/*
 * Single method through which a component fills a PerfectBodyApp's dependencies.
 */
package com.example.perfectbody;

public interface PerfectBodyApp_GeneratedInjector {
  void injectPerfectBodyApp(PerfectBodyApp perfectBodyApp);
}
