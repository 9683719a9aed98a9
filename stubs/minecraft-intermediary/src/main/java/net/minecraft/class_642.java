// Stands in for Minecraft's server entry (class_642).
package net.minecraft;

public class class_642 {
	public String field_3761;
}
