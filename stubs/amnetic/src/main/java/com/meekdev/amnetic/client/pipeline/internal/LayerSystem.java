// Stands in for Amnetic's layer system.
package com.meekdev.amnetic.client.pipeline.internal;

public class LayerSystem {
	public void dispose() {
	}
}
