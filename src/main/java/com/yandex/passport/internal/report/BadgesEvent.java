/*
 * Declares the badges report tree. A root named "badges" has a null parent and nine leaf
 * singletons, all direct children of that root, with no further nesting. Each leaf's static
 * initializer reads BadgesEvent.event, so the root is built first whichever leaf is touched. The
 * leaves include success and error pairs for cache update and config load, plus separate leaves
 * for cache read error, cache corruption, cache-update permission, account click and badge
 * display.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class BadgesEvent extends ReportNode {

    @NotNull
    public static final BadgesEvent event = new BadgesEvent(null, "badges");

    public static final class BadgesAllowUpdateCache extends ReportNode {

        @NotNull
        public static final BadgesAllowUpdateCache event = new BadgesAllowUpdateCache(BadgesEvent.event, "allow_update_cache");

        public BadgesAllowUpdateCache(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class BadgesCacheCorrupted extends ReportNode {

        @NotNull
        public static final BadgesCacheCorrupted event = new BadgesCacheCorrupted(BadgesEvent.event, "cache_corrupted");

        public BadgesCacheCorrupted(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * cache_update_error and cache_update_success are separate siblings under the root, rather
     * than children of a shared cache_update node as the nested layout elsewhere would have them.
     */
    public static final class BadgesCacheUpdateError extends ReportNode {

        @NotNull
        public static final BadgesCacheUpdateError event = new BadgesCacheUpdateError(BadgesEvent.event, "cache_update_error");

        public BadgesCacheUpdateError(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class BadgesCacheUpdateSuccess extends ReportNode {

        @NotNull
        public static final BadgesCacheUpdateSuccess event = new BadgesCacheUpdateSuccess(BadgesEvent.event, "cache_update_success");

        public BadgesCacheUpdateSuccess(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class BadgesClickAccount extends ReportNode {

        @NotNull
        public static final BadgesClickAccount event = new BadgesClickAccount(BadgesEvent.event, "click_account");

        public BadgesClickAccount(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * get_cache_error is distinct from cache_corrupted above, and both are leaves directly under
     * the root.
     */
    public static final class BadgesGetCacheError extends ReportNode {

        @NotNull
        public static final BadgesGetCacheError event = new BadgesGetCacheError(BadgesEvent.event, "get_cache_error");

        public BadgesGetCacheError(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class BadgesLoadConfigError extends ReportNode {

        @NotNull
        public static final BadgesLoadConfigError event = new BadgesLoadConfigError(BadgesEvent.event, "load_config_error");

        public BadgesLoadConfigError(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * load_config_success pairs with load_config_error, and both sit directly under the root.
     */
    public static final class BadgesLoadConfigSuccess extends ReportNode {

        @NotNull
        public static final BadgesLoadConfigSuccess event = new BadgesLoadConfigSuccess(BadgesEvent.event, "load_config_success");

        public BadgesLoadConfigSuccess(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public static final class BadgesShowBadges extends ReportNode {

        @NotNull
        public static final BadgesShowBadges event = new BadgesShowBadges(BadgesEvent.event, "show_badges");

        public BadgesShowBadges(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public BadgesEvent(ReportNode reportNode, String str) {
        super(reportNode, str);
    }
}
