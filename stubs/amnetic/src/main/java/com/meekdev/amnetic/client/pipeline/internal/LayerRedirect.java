// Stands in for Amnetic's layer redirect.
package com.meekdev.amnetic.client.pipeline.internal;

public final class LayerRedirect {
	private static Integer framebuffer;

	public static void set(Integer framebuffer) {
		LayerRedirect.framebuffer = framebuffer;
	}

	public static Integer get() {
		return framebuffer;
	}
}
