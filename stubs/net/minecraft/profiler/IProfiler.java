// Stand-in for Minecraft's IProfiler, which the mod only passes through.
package net.minecraft.profiler;

public interface IProfiler {
}
