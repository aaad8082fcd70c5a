/*
 * Handles the litecrates admin command, which hands crate keys or crate openers to an online
 * player. Each call reloads messages.yml and crates.yml from disk and picks the key or opener
 * branch from the argument count. It then checks the crate type, the target player and the amount
 * in that order, and builds each item through getCrate from the configured material, name and
 * lore. The outcome is reported with a message whose %target% and %crate% placeholders are filled
 * in, and any other argument count prints a fixed help screen.
 */
package com.bravenix.litecrates.commands;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CrateCommand implements CommandExecutor {

    /**
     * Senders without litecrates.admin get no reply at all; every path, success included, ends by
     * returning false.
     */
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){

        if(sender.hasPermission("litecrates.admin")){

            // Plugin File Locations
            final File messagesFile = new File("plugins/LiteCrates/messages.yml");
            // Read on every call, so edits to the message file apply without a restart.
            final YamlConfiguration messages = YamlConfiguration.loadConfiguration(messagesFile);

            // Four arguments mean give <type> <player> <amount>; five mean give <type> opener
            // <player> <amount>; any other count falls through to the help screen.
            if(args.length >= 4 && args.length <= 5){
                if(args.length == 4){
                    if(args[0].equalsIgnoreCase("give")){
                        // Plugin File Locations
                        final File cratesFile = new File("plugins/LiteCrates/crates.yml");
                        final YamlConfiguration config = YamlConfiguration.loadConfiguration(cratesFile);
                        try{
                            // Throws NullPointerException when crates.<type> is absent, and the
                            // surrounding catch turns that into the invalid-crate message; for
                            // example, give missing Steve 1 replies naming missing as the crate.
                            Objects.requireNonNull(config.get("crates.".concat(args[1])));
                            final String target = args[2];
                            Player targetUser = Bukkit.getPlayer(target);
                            if(targetUser != null){
                                try {
                                    // Integer.valueOf is re-evaluated on every pass, and a
                                    // non-numeric amount throws before any item is added, landing
                                    // in the catch below. An amount of 3 adds three single items
                                    // built from crates.<type>.material, name and lore. An amount
                                    // of 0 adds nothing and goes straight to the given message.
                                    for(int i = 0; i < Integer.valueOf(args[3]); i++){
                                        targetUser.getInventory().addItem(getCrate(targetUser,
                                                Material.getMaterial((String) config.get("crates.".concat(args[1]).concat(".material"))),
                                                config.getString("crates.".concat(args[1]).concat(".name")),
                                                config.getStringList("crates.".concat(args[1]).concat(".lore"))
                                        ));
                                    }
                                    // replaceAll treats its first argument as a regex, and the %
                                    // tokens contain no special characters, so they match
                                    // literally.
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                            messages.getString("messages.crates.key-given")
                                                    .replaceAll("%target%", target)
                                                    .replaceAll("%crate%", args[1])
                                    ));
                                    return false;
                                } catch (Exception e){
                                    // Reached for a bad amount or for any failure while building
                                    // or adding items; items added before the failure stay in the
                                    // inventory.
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                            messages.getString("messages.crates.error")
                                                    .replaceAll("%crate%", args[1])
                                    ));
                                }
                            } else if(targetUser == null){
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                        messages.getString("messages.invalid-player")
                                                .replaceAll("%target%", target)
                                ));
                            }
                        } catch (Exception e){
                            // This outer catch also covers exceptions thrown outside the inner
                            // try, such as while sending the invalid-player message.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                    messages.getString("messages.crates.invalid-crate")
                                            .replaceAll("%crate%", args[1])
                            ));
                        }
                    } else {
                        // Four arguments whose first word is not give.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                messages.getString("messages.usage")
                        ));
                    }
                } else if(args.length == 5){
                    if(args[0].equalsIgnoreCase("give")){
                        // The literal opener must be the third argument, which shifts the player
                        // to index 3 and the amount to index 4.
                        if(args[2].equalsIgnoreCase("opener")){
                            // Plugin File Locations
                            final File cratesFile = new File("plugins/LiteCrates/crates.yml");
                            final YamlConfiguration config = YamlConfiguration.loadConfiguration(cratesFile);
                            try{
                                // Only the existence of crates.<type> is checked here; an absent
                                // type yields the invalid-opener message.
                                Objects.requireNonNull(config.get("crates.".concat(args[1])));
                                final String target = args[3];
                                Player targetUser = Bukkit.getPlayer(target);
                                if(targetUser != null){
                                    try {
                                        for(int i = 0; i < Integer.valueOf(args[4]); i++){
                                            // Same loop as the key branch, but the material, name
                                            // and lore come from the crate's opener subsection.
                                            targetUser.getInventory().addItem(getCrate(targetUser,
                                                    Material.getMaterial((String) config.get("crates.".concat(args[1]).concat(".opener.material"))),
                                                    config.getString("crates.".concat(args[1]).concat(".opener.name")),
                                                    config.getStringList("crates.".concat(args[1]).concat(".opener.lore"))
                                            ));
                                        }
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                                messages.getString("messages.opener.opener-given")
                                                        .replaceAll("%target%", target)
                                                        .replaceAll("%crate%", args[1])
                                        ));
                                        return false;
                                    } catch (Exception e){
                                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                                messages.getString("messages.opener.error")
                                                        .replaceAll("%crate%", args[1])
                                        ));
                                    }
                                } else if(targetUser == null){
                                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                            messages.getString("messages.invalid-player")
                                                    .replaceAll("%target%", target)
                                    ));
                                }
                            } catch (Exception e){
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                        messages.getString("messages.opener.invalid-opener")
                                                .replaceAll("%crate%", args[1])
                                ));
                            }
                        } else {
                            // Five arguments whose third word is not opener.
                            sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                    messages.getString("messages.usage")
                            ));
                        }
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                                messages.getString("messages.usage")
                        ));
                    }
                }
            } else {
                // Help screen for any argument count other than four or five, including none; the
                // blank strings print empty spacer lines.
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&e&lLite&6&lCrates"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&oMade by &ncrateworks&7&o."));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&oGive key: &e/litecrates give <type> <player> <amount>"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&oGive opener: &e/litecrates give <type> opener <player> <amount>"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7&oThe plugin is in &nbeta&7&o! There will be frequent updates"));
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', ""));
            }

        }

        // Also the result for senders lacking the permission.
        return false;

    }

    // GETS ITEMSTACK OF A CRATE
    public ItemStack getCrate(Player target, Material material, String name, List<String> lore){
        // Builds one item of the given material, converting the display name and each lore line
        // from & codes to colour codes; the translated lore goes into a new list, so the caller's
        // list is not modified.
        ItemStack itemStack = new ItemStack(material);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        List<String> translatedLore = new ArrayList<>();
        for(String s : lore){
            translatedLore.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        itemMeta.setLore(translatedLore);
        // getItemMeta returns a copy, so the name and lore changes only take effect once the meta
        // is set back on the stack.
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

}
