// Stands in for the renderer's GlProgram: a linked program's id.
package com.mojang.renderpearl.backend.opengl;

public record GlProgram(int programId) {
}
