// Stands in for Minecraft's shulker box block (class_2480).
package net.minecraft;

public class class_2480 extends class_2248 {
}
