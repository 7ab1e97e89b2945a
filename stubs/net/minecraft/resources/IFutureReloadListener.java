// Stand-in for Minecraft's IFutureReloadListener: work that the game runs at each data-pack load.
package net.minecraft.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.profiler.IProfiler;

public interface IFutureReloadListener {
    CompletableFuture<Void> reload(IStage stage, IResourceManager resourceManager, IProfiler preparationsProfiler,
                                   IProfiler reloadProfiler, Executor backgroundExecutor, Executor gameExecutor);

    interface IStage {
        // markCompleteAwaitingOthers
        <T> CompletableFuture<T> func_216872_a(T value);
    }
}
