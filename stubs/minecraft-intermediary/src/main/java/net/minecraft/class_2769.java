// Stands in for Minecraft's block state Property (class_2769).
package net.minecraft;

public class class_2769<T> {
}
