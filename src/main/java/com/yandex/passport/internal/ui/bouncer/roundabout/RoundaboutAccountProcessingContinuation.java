/*
 * Turns the accounts of a Roundabout bouncer state into a sorted list of row items. It is a
 * two-argument suspend lambda that finishes in one pass without suspending. invokeSuspend reads
 * loginProperties and accounts from the captured $state and maps each account by kind. A phonish
 * common account becomes a BadgedPhonishItem, any other common account becomes an AccountItemData
 * with an avatar style chosen from its account type, and a child account becomes a
 * ChildAccountItem. The result is sorted with RoundaboutItemComparator. create() copies the two
 * captured fields into a fresh instance and invoke() runs that instance, so every call starts from
 * the same inputs.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessing$transform$2", f = "RoundaboutAccountProcessing.kt", l = {}, m = "invokeSuspend")
public final class RoundaboutAccountProcessingContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<java.lang.Object, java.lang.Object, java.lang.Object> {
    // Set in the constructor and passed unchanged to each copy made by create(). invokeSuspend
    // touches it only on the non-phonish common-account branch.
    public final com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutDependencies $accountProcessing;
    // Supplies the accounts to map and the loginProperties whose filter decides wishSource and
    // whether Plus is shown.
    public final com.yandex.passport.internal.ui.bouncer.model.BouncerUiState.Roundabout $state;

    public RoundaboutAccountProcessingContinuation(com.yandex.passport.internal.ui.bouncer.model.BouncerUiState.Roundabout roundabout, com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutDependencies roundaboutDependencies, kotlin.coroutines.Continuation<? super com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessingContinuation> continuation) {
        // Arity 2 matches Function2: a CoroutineScope argument plus the continuation.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$state = roundabout;
        this.$accountProcessing = roundaboutDependencies;
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(java.lang.Object obj, @org.jetbrains.annotations.NotNull kotlin.coroutines.Continuation<?> continuation) {
        // The first argument is not kept; only $state and $accountProcessing carry over to the new
        // instance.
        return (kotlin.coroutines.Continuation) new com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessingContinuation(this.$state, this.$accountProcessing, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // Casts the first argument to CoroutineScope, so a non-scope argument fails with
        // ClassCastException before any mapping. Because the body never suspends, the value
        // returned here is the sorted list itself.
        return ((com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessingContinuation) (java.lang.Object) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final java.lang.Object invokeSuspend(@org.jetbrains.annotations.NotNull java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Result; otherwise obj is ignored and
        // the mapping starts.
        kotlin.ResultKt.throwOnFailure(obj);
        com.yandex.passport.internal.properties.LoginProperties loginProperties = this.$state.loginProperties;
        java.lang.Iterable iterable = (java.lang.Iterable) this.$state.accounts;
        // Capacity is the account count when accounts is a Collection, else 10. One item is added
        // per account, so an empty state yields an empty list.
        java.util.ArrayList arrayList = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        java.util.Iterator it = iterable.iterator();
        while (it.hasNext()) {
            com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState bouncerAccountState = (com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState) it.next();
            java.lang.Object item;
            if (bouncerAccountState instanceof com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState.CommonAccount) {
                com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState.CommonAccount commonAccount = (com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState.CommonAccount) bouncerAccountState;
                // Phonish is tested first, so a phonish account gets no avatar style and its
                // badges are dropped. Selecting such a row later posts an empty badge list.
                if (commonAccount.masterAccount.isPhonish()) {
                    java.lang.String phoneNumber = commonAccount.masterAccount.getPhoneNumber();
                    // The filter's wishSource is stored in the item, and
                    // BadgedPhonishSlabSecondContinuation later hands it to the delete dialog.
                    java.lang.String wishSource = loginProperties.getFilter().wishSource;
                    item = new com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishItem(commonAccount.masterAccount, phoneNumber, wishSource);
                } else {
                    // Dereferences $accountProcessing, so a null field fails here with
                    // NullPointerException before the item is built.
                    this.$accountProcessing.getClass();
                    java.lang.String primaryDisplayName = commonAccount.masterAccount.getPrimaryDisplayName();
                    java.lang.String secondaryDisplayName = commonAccount.masterAccount.getLogin();
                    java.lang.String avatarUrl = commonAccount.masterAccount.getAvatarUrl();
                    java.lang.String defaultEmail = commonAccount.masterAccount.getNativeDefaultEmail();
                    // Both conditions must hold: an account with Plus under a filter whose
                    // showPlus is off gets hasPlus false.
                    boolean hasPlus = commonAccount.masterAccount.hasPlus() && loginProperties.getFilter().flags.showPlus;
                    int accountTypeOrdinal = commonAccount.masterAccount.getAccountType().ordinal();
                    com.yandex.passport.internal.ui.bouncer.roundabout.items.AvatarItems avatarStyle;
                    // Account-type ordinal 2 takes the social branch, ordinal 7 gives
                    // DefaultAvatarStyle, and every other ordinal gives PlainAvatarStyle.
                    if (accountTypeOrdinal != 2) {
                        avatarStyle = accountTypeOrdinal != 7 ? com.yandex.passport.internal.ui.bouncer.roundabout.items.AvatarItems.PlainAvatarStyle.INSTANCE : com.yandex.passport.internal.ui.bouncer.roundabout.items.AvatarItems.DefaultAvatarStyle.INSTANCE;
                    } else {
                        com.yandex.passport.api.ProviderToken providerToken = commonAccount.masterAccount.getProviderToken();
                        // Maps the social provider to its network; unmatched providers fall back to FACEBOOK.
                        int socialCase = providerToken == null || providerToken.ordinal() > 6 ? -1 : providerToken.ordinal() + 1;
                        com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialNetwork socialNetwork = com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialNetwork.FACEBOOK;
                        // Example: ordinal 0 gives case 1, VKONTAKTE, and ordinal 5 gives case 6,
                        // GOOGLE. Ordinal 1 gives case 2, which has no branch, so it keeps
                        // FACEBOOK. A null token or ordinal 7 gives -1 and also keeps FACEBOOK.
                        switch (socialCase) {
                            case 1:
                                socialNetwork = com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialNetwork.VKONTAKTE;
                                break;
                            case 3:
                                socialNetwork = com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialNetwork.TWITTER;
                                break;
                            case 4:
                                socialNetwork = com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialNetwork.ODNOKLASSNIKI;
                                break;
                            case 5:
                                socialNetwork = com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialNetwork.MAILRU;
                                break;
                            case 6:
                                socialNetwork = com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialNetwork.GOOGLE;
                                break;
                            case 7:
                                socialNetwork = com.yandex.passport.internal.ui.bouncer.roundabout.items.SocialNetwork.ESIA;
                                break;
                            default:
                                break;
                        }
                        // Each social account gets a new SocialAvatarStyle, whereas the other two
                        // branches reuse shared INSTANCE styles.
                        avatarStyle = new com.yandex.passport.internal.ui.bouncer.roundabout.items.AvatarItems.SocialAvatarStyle(socialNetwork);
                    }
                    java.lang.String wishSource2 = loginProperties.getFilter().wishSource;
                    java.util.List<com.yandex.passport.internal.badges.BadgeInfo> list = commonAccount.badges;
                    // The account state's badges go into AccountItemData, and
                    // BadgedAccountSlabFirstContinuation reads them back to build SelectAccount.
                    item = new com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountItemData(commonAccount.masterAccount, primaryDisplayName, secondaryDisplayName, avatarUrl, defaultEmail, hasPlus, avatarStyle, list);
                }
            } else {
                // An account state that is neither CommonAccount nor ChildAccount throws
                // NoWhenBranchMatchedException, ending the whole transform with no list.
                if (!(bouncerAccountState instanceof com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState.ChildAccount)) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState.ChildAccount childAccount = (com.yandex.passport.internal.ui.bouncer.model.BouncerAccountState.ChildAccount) bouncerAccountState;
                java.lang.String primaryDisplayName = childAccount.getPrimaryDisplayName();
                boolean hasPlus = childAccount.getHasPlus() && loginProperties.getFilter().flags.showPlus;
                java.lang.String secondaryDisplayName = childAccount.getDisplayLogin();
                java.lang.String avatarUrl = childAccount.getAvatarUrl();
                // childAccount and loginProperties are kept so that BadgedChildSlabContinuation
                // can build SelectChild from them.
                item = new com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildAccountItem(childAccount, loginProperties, primaryDisplayName, secondaryDisplayName, avatarUrl, hasPlus);
            }
            arrayList.add(item);
        }
        // Example: input order phonish P, account A, child C, account B comes out as A, B, C, P.
        return kotlin.collections.CollectionsKt.sortedWith(arrayList, com.yandex.passport.internal.ui.bouncer.roundabout.items.RoundaboutItemComparator.instance);
    }
}
