// Stand-in for Minecraft's ResourceLocation: an id "namespace:path".
package net.minecraft.util;

public class ResourceLocation {
    private final String id;

    public ResourceLocation(String id) {
        this.id = id.contains(":") ? id : "minecraft:" + id;
        // Throws IllegalArgumentException, where Minecraft throws ResourceLocationException; both
        // are unchecked.
        if (!this.id.matches("[a-z0-9_.-]+:[a-z0-9/._-]+")) throw new IllegalArgumentException("Bad id: " + id);
    }

    public ResourceLocation(String namespace, String path) {
        this(namespace + ":" + path);
    }

    @Override
    public String toString() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && id.equals(other.toString());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
