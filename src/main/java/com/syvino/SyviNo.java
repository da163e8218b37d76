package com.syvino;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod entry point. Actual functionality is registered client-side in
 * {@link SyviNoClient#onInitializeClient()}.
 */
public class SyviNo implements ModInitializer
{
    public static final String MOD_ID = "storage-finder";
    /**
     * Shared by the client classes. Config and storage data load or save failures are logged here
     * as warnings.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize()
    {
        LOGGER.info("Storage Finder initialized");
    }
}
