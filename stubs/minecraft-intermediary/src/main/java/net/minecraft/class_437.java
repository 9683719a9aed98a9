// Stands in for Minecraft's Screen (class_437).
package net.minecraft;

public class class_437 {
}
