// Stands in for Minecraft's world (intermediary class_1963).
package net.minecraft;

public class class_1963 {
}
