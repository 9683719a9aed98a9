// Stands in for Minecraft's GlConst.
package com.mojang.blaze3d.opengl;

public final class GlConst {
	public static final int GL_DEPTH_BUFFER_BIT = 0x100;
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;
	public static final int GL_NEAREST = 0x2600;
	public static final int GL_DRAW_FRAMEBUFFER_BINDING = 0x8CA6;
	public static final int GL_READ_FRAMEBUFFER = 0x8CA8;
	public static final int GL_DRAW_FRAMEBUFFER = 0x8CA9;
	public static final int GL_READ_FRAMEBUFFER_BINDING = 0x8CAA;
	public static final int GL_FRAMEBUFFER = 0x8D40;
}
