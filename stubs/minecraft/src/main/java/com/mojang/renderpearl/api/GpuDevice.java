// Stands in for the renderer's GPU device.
package com.mojang.renderpearl.api;

import com.mojang.renderpearl.api.commands.CommandEncoder;
import com.mojang.renderpearl.backend.opengl.GlCommandEncoder;

public class GpuDevice {
	private final DeviceInfo deviceInfo;
	private final CommandEncoder encoder = new GlCommandEncoder();

	public GpuDevice(String backendName) {
		this.deviceInfo = new DeviceInfo(backendName);
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	public CommandEncoder createCommandEncoder() {
		return encoder;
	}

	public record DeviceInfo(String backendName) {
	}
}
