// Stand-in for Forge's AddReloadListenerEvent: fired at each data-pack load; keeps the listeners it is given.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.DataPackRegistries;
import net.minecraft.resources.IFutureReloadListener;

public class AddReloadListenerEvent {
    private final DataPackRegistries dataPackRegistries;
    private final List<IFutureReloadListener> listeners = new ArrayList<>();

    public AddReloadListenerEvent(DataPackRegistries dataPackRegistries) {
        this.dataPackRegistries = dataPackRegistries;
    }

    public DataPackRegistries getDataPackRegistries() {
        return dataPackRegistries;
    }

    public void addListener(IFutureReloadListener listener) {
        listeners.add(listener);
    }

    /**
     * Gives the live list; Forge's gives an immutable copy.
     */
    public List<IFutureReloadListener> getListeners() {
        return listeners;
    }
}
