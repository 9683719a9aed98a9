// Stands in for the renderer's GlProgram.
package com.mojang.renderpearl.backend.opengl;

public record GlProgram(int programId) {
}
