// Stands in for the renderer's GpuTexture.
package com.mojang.renderpearl.api.textures;

public class GpuTexture {
}
