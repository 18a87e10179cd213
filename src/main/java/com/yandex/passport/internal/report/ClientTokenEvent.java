/*
 * Declares the client-token report tree in three levels. The root "client_token" has a null
 * parent, below it sits a middle node "token_received", and two leaves, error and success, hang
 * under that middle node. Each singleton takes its enclosing class's singleton as parent.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class ClientTokenEvent extends ReportNode {

    @NotNull
    public static final ClientTokenEvent event = new ClientTokenEvent(null, "client_token");

    /**
     * The class is named ClientTokenReceived, but the name string it passes to the constructor is
     * "token_received".
     */
    public static final class ClientTokenReceived extends ReportNode {

        @NotNull
        public static final ClientTokenReceived event = new ClientTokenReceived(ClientTokenEvent.event, "token_received");

        public static final class ClientTokenReceivedError extends ReportNode {

            @NotNull
            public static final ClientTokenReceivedError event = new ClientTokenReceivedError(ClientTokenReceived.event, "error");

            public ClientTokenReceivedError(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        /**
         * success shares its parent with error, and no other node in this tree carries these
         * names.
         */
        public static final class ClientTokenReceivedSuccess extends ReportNode {

            @NotNull
            public static final ClientTokenReceivedSuccess event = new ClientTokenReceivedSuccess(ClientTokenReceived.event, "success");

            public ClientTokenReceivedSuccess(ReportNode reportNode, String str) {
                super(reportNode, str);
            }
        }

        public ClientTokenReceived(ReportNode reportNode, String str) {
            super(reportNode, str);
        }
    }

    public ClientTokenEvent(ReportNode reportNode, String str) {
        super(reportNode, str);
    }
}
