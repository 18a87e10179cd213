/*
 * Declares report events for a suggested language as a small node tree: a parentless root
 * "suggested_language" and two children, "started" and "success". Each node is a static final
 * singleton whose constructor only forwards parent and name to ReportNode.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class SuggestedLanguage extends ReportNode {
    @NotNull
    public static final SuggestedLanguage instance = new SuggestedLanguage(null, "suggested_language");

    /**
     * Building this instance reads SuggestedLanguage.instance, which initializes the outer class
     * first; that class builds only its root, so the parent is non-null.
     */
    public static final class SuggestedLanguageSuccess extends ReportNode {
        @NotNull
        public static final SuggestedLanguageSuccess instance = new SuggestedLanguageSuccess(SuggestedLanguage.instance, "success");

        public SuggestedLanguageSuccess(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class SuggestedLanguageStarted extends ReportNode {
        @NotNull
        public static final SuggestedLanguageStarted instance = new SuggestedLanguageStarted(SuggestedLanguage.instance, "started");

        public SuggestedLanguageStarted(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public SuggestedLanguage(ReportNode parent, String name) {
        super(parent, name);
    }
}
