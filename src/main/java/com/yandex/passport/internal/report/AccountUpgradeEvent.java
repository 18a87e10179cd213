/*
 * Defines the report-node tree for account upgrades as static singletons. The root
 * "account_upgrade" has a null parent and four nested classes hang off it; three of those carry
 * their own leaf classes. Every singleton passes its enclosing class's singleton to the ReportNode
 * constructor, so the class nesting mirrors the parent links exactly. Reading a leaf's event field
 * first initializes each enclosing class on the path, so a parent is already built when its child
 * is made. The enclosing class's initializer never touches its nested classes, so this does not
 * loop.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class AccountUpgradeEvent extends ReportNode {

    @NotNull
    public static final AccountUpgradeEvent event = new AccountUpgradeEvent(null, "account_upgrade");

    /**
     * Middle node for the finish_registration step; its only child is the skip leaf below.
     */
    public static final class AccountUpgradeFinishRegistration extends ReportNode {

        @NotNull
        public static final AccountUpgradeFinishRegistration event = new AccountUpgradeFinishRegistration(AccountUpgradeEvent.event, "finish_registration");

        /**
         * The name "skip" also appears under the upgrade node. The two are separate singletons,
         * told apart only by their parent.
         */
        public static final class AccountUpgradeFinishRegistrationSkip extends ReportNode {

            @NotNull
            public static final AccountUpgradeFinishRegistrationSkip event = new AccountUpgradeFinishRegistrationSkip(AccountUpgradeFinishRegistration.event, "skip");

            public AccountUpgradeFinishRegistrationSkip(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public AccountUpgradeFinishRegistration(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * relevance_check has two outcome leaves, not_relevant and relevant, each built with this
     * node's singleton as parent.
     */
    public static final class AccountUpgradeRelevanceCheck extends ReportNode {

        @NotNull
        public static final AccountUpgradeRelevanceCheck event = new AccountUpgradeRelevanceCheck(AccountUpgradeEvent.event, "relevance_check");

        public static final class AccountUpgradeRelevanceNotRelevant extends ReportNode {

            @NotNull
            public static final AccountUpgradeRelevanceNotRelevant event = new AccountUpgradeRelevanceNotRelevant(AccountUpgradeRelevanceCheck.event, "not_relevant");

            public AccountUpgradeRelevanceNotRelevant(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class AccountUpgradeRelevanceRelevant extends ReportNode {

            @NotNull
            public static final AccountUpgradeRelevanceRelevant event = new AccountUpgradeRelevanceRelevant(AccountUpgradeRelevanceCheck.event, "relevant");

            public AccountUpgradeRelevanceRelevant(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public AccountUpgradeRelevanceCheck(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * status node with two sibling leaves, actualize and request. This code imposes no order
     * between them.
     */
    public static final class AccountUpgradeStatus extends ReportNode {

        @NotNull
        public static final AccountUpgradeStatus event = new AccountUpgradeStatus(AccountUpgradeEvent.event, "status");

        public static final class AccountUpgradeStatusActualize extends ReportNode {

            @NotNull
            public static final AccountUpgradeStatusActualize event = new AccountUpgradeStatusActualize(AccountUpgradeStatus.event, "actualize");

            public AccountUpgradeStatusActualize(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class AccountUpgradeStatusRequest extends ReportNode {

            @NotNull
            public static final AccountUpgradeStatusRequest event = new AccountUpgradeStatusRequest(AccountUpgradeStatus.event, "request");

            public AccountUpgradeStatusRequest(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public AccountUpgradeStatus(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * upgrade node with three children: inited_by_host, skip and url. Its skip is a different
     * object from the skip under finish_registration.
     */
    public static final class AccountUpgradeUpgrade extends ReportNode {

        @NotNull
        public static final AccountUpgradeUpgrade event = new AccountUpgradeUpgrade(AccountUpgradeEvent.event, "upgrade");

        public static final class AccountUpgradeUpgradeInitedByHost extends ReportNode {

            @NotNull
            public static final AccountUpgradeUpgradeInitedByHost event = new AccountUpgradeUpgradeInitedByHost(AccountUpgradeUpgrade.event, "inited_by_host");

            public AccountUpgradeUpgradeInitedByHost(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class AccountUpgradeUpgradeSkip extends ReportNode {

            @NotNull
            public static final AccountUpgradeUpgradeSkip event = new AccountUpgradeUpgradeSkip(AccountUpgradeUpgrade.event, "skip");

            public AccountUpgradeUpgradeSkip(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public static final class AccountUpgradeUpgradeUrl extends ReportNode {

            @NotNull
            public static final AccountUpgradeUpgradeUrl event = new AccountUpgradeUpgradeUrl(AccountUpgradeUpgrade.event, "url");

            public AccountUpgradeUpgradeUrl(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public AccountUpgradeUpgrade(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    /**
     * Public like every constructor here, so callers can build extra nodes with any parent and
     * name. The static event fields are the only instances this file itself creates.
     */
    public AccountUpgradeEvent(ReportNode reportNode, String str) {
        super(reportNode, str);
    }
}
