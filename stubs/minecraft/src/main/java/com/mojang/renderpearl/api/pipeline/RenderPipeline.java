// Stands in for the renderer's RenderPipeline.
package com.mojang.renderpearl.api.pipeline;

public record RenderPipeline(String location) {
}
