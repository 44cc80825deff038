// Stand-in for com.google.ar.core.Anchor (ARCore is not served here and needs an AR device). It is a stand-in:
// a plain object.
package com.google.ar.core;

public class Anchor {
}
