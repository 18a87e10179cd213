/*
 * Defines a root node with four fixed children: a database error node, methods, params and upload.
 * It also has entry classes without a shared instance under methods and params. Those entry
 * classes take their parent and name from the caller, so their names are chosen at run time rather
 * than fixed here.
 */
package com.yandex.passport.internal.report;

import org.jetbrains.annotations.NotNull;

public final class DearDiaryReport extends ReportNode {

    @NotNull
    public static final DearDiaryReport INSTANCE = new DearDiaryReport(null, "dear_diary");

    public DearDiaryReport(ReportNode parent, String name) {
        super(parent, name);
    }

    public static final class ErrorWorkWithDb extends ReportNode {

        @NotNull
        public static final ErrorWorkWithDb INSTANCE = new ErrorWorkWithDb(DearDiaryReport.INSTANCE, "error_work_with_db");

        public ErrorWorkWithDb(ReportNode parent, String name) {
            super(parent, name);
        }
    }

    public static final class Methods extends ReportNode {

        @NotNull
        public static final Methods INSTANCE = new Methods(DearDiaryReport.INSTANCE, "methods");

        public Methods(ReportNode parent, String name) {
            super(parent, name);
        }

        /**
         * This class has no INSTANCE field, so every use constructs a new node with whatever
         * parent and name the caller passes.
         */
        public static final class MethodEntry extends ReportNode {

            public MethodEntry(ReportNode parent, String name) {
                super(parent, name);
            }
        }
    }

    public static final class Params extends ReportNode {

        @NotNull
        public static final Params INSTANCE = new Params(DearDiaryReport.INSTANCE, "params");

        public Params(ReportNode parent, String name) {
            super(parent, name);
        }

        public static final class ParamsEntry extends ReportNode {

            public ParamsEntry(ReportNode parent, String name) {
                super(parent, name);
            }

            /**
             * This is a non-static inner class, so creating one needs an existing ParamsEntry
             * object, as in entry.new ParamsItem(parent, name). That enclosing object is separate
             * from the parent passed to super.
             */
            public final class ParamsItem extends ReportNode {

                public ParamsItem(ReportNode parent, String name) {
                    super(parent, name);
                }
            }
        }
    }

    public static final class Upload extends ReportNode {

        @NotNull
        public static final Upload INSTANCE = new Upload(DearDiaryReport.INSTANCE, "upload");

        public Upload(ReportNode parent, String name) {
            super(parent, name);
        }
    }
}
