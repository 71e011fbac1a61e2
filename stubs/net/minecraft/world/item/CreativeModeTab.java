// Stand-in for Minecraft's CreativeModeTab: a title and the items its generator lists (no icon is drawn).
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;

public class CreativeModeTab {
    private final Component title;
    private final DisplayItemsGenerator generator;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Builder builder) {
        this.title = builder.title;
        this.generator = builder.generator;
    }

    public static Builder builder() { return new Builder(); }

    public Component m_40786_() { return title; }

    public void m_269498_(ItemDisplayParameters parameters) {
        displayItems.clear();
        // Duplicates are kept, where Minecraft throws IllegalStateException when the same stack is
        // added twice.
        generator.m_257865_(parameters, item -> displayItems.add(new ItemStack(item)));
    }

    public Collection<ItemStack> m_261235_() { return displayItems; }

    public static class Builder {
        private Component title = Component.m_237119_();
        private DisplayItemsGenerator generator = (parameters, output) -> { };

        public Builder m_257941_(Component title) { this.title = title; return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public static class ItemDisplayParameters {
    }

    public interface Output {
        void m_246326_(ItemLike item);
    }
}
