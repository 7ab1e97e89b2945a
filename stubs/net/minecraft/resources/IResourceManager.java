// Stand-in for Minecraft's IResourceManager, which the mod only passes through.
package net.minecraft.resources;

public interface IResourceManager {
}
