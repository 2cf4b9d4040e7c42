/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.example.perfectbody;

public final class PerfectBodyApp_ComponentTreeDeps {
}
