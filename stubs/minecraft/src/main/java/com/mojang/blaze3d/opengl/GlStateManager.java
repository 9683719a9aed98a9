// Stands in for Minecraft's GlStateManager: bound framebuffers; records program binds and blits.
package com.mojang.blaze3d.opengl;

import java.util.*;

public final class GlStateManager {
	public static final List<String> CALLS = new ArrayList<>();
	private static int drawFramebuffer;
	private static int readFramebuffer;
	private static int framebuffers;

	public static int glGenFramebuffers() {
		return ++framebuffers;
	}

	public static void _glBindFramebuffer(int target, int framebuffer) {
		if (target != GlConst.GL_READ_FRAMEBUFFER) {
			drawFramebuffer = framebuffer;
		}
		if (target != GlConst.GL_DRAW_FRAMEBUFFER) {
			readFramebuffer = framebuffer;
		}
	}

	/**
	 * Only the two framebuffer bindings are tracked; any other name gives 0, where Minecraft asks
	 * OpenGL.
	 */
	public static int _getInteger(int name) {
		return name == GlConst.GL_DRAW_FRAMEBUFFER_BINDING ? drawFramebuffer
				: name == GlConst.GL_READ_FRAMEBUFFER_BINDING ? readFramebuffer : 0;
	}

	public static void _glUseProgram(int program) {
		CALLS.add("use program " + program);
	}

	public static void _glBlitFrameBuffer(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1,
			int mask, int filter) {
		CALLS.add("blit " + (mask == GlConst.GL_DEPTH_BUFFER_BIT ? "depth" : "colour") + " from " + readFramebuffer + " to " + drawFramebuffer);
	}
}
