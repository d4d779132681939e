// Stand-in for Firebase Auth (not served here): keeps email/password accounts in memory for the
// life of the process. It creates accounts, signs in and out, records password-reset mails instead of
// sending them, and calls AuthStateListeners when they are added and on each sign-in or sign-out.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Keeps all state in one process-wide instance: accounts keyed by trimmed, lower-cased email, the
 * signed-in user and the recorded mails, all changed under the instance lock. Listeners are called
 * after the lock is released, from a copy-on-write list, so a listener may remove itself while it
 * is being called.
 */
public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    public static final int MIN_PASSWORD_LENGTH = 6;

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s.]+$");
    private static final String UID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static FirebaseAuth instance;

    private static final class Account {
        final String password;
        final FirebaseUser user;

        Account(String password, FirebaseUser user) {
            this.password = password;
            this.user = user;
        }
    }

    /** Keyed by the lower-cased email. */
    private final Map<String, Account> accounts = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String> sentPasswordResetEmails = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    /**
     * The library throws IllegalStateException here when no default FirebaseApp has been
     * initialised; this stub creates the instance without consulting FirebaseApp at all.
     */
    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener is called once at once, then on every sign-in and sign-out. */
    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.remove(listener);
    }

    public void signOut() {
        synchronized (this) {
            currentUser = null;
        }
        notifyListeners();
    }

    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        final FirebaseUser user;
        synchronized (this) {
            String key = key(email);
            if (!EMAIL.matcher(key).matches()) {
                return Tasks.forException(invalidEmail());
            }
            if (accounts.containsKey(key)) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            if (password.length() < MIN_PASSWORD_LENGTH) {
                String reason = "Password should be at least " + MIN_PASSWORD_LENGTH + " characters";
                return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                        "The given password is invalid. [ " + reason + " ]", reason));
            }
            user = new FirebaseUser(newUid(), key);
            accounts.put(key, new Account(password, user));
            currentUser = user;
        }
        notifyListeners();
        return Tasks.forResult(result(user));
    }

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        checkNotEmpty(email);
        checkNotEmpty(password);
        final FirebaseUser user;
        synchronized (this) {
            String key = key(email);
            if (!EMAIL.matcher(key).matches()) {
                return Tasks.forException(invalidEmail());
            }
            Account account = accounts.get(key);
            if (account == null) {
                return Tasks.forException(userNotFound());
            }
            if (!account.password.equals(password)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
            user = account.user;
            currentUser = user;
        }
        notifyListeners();
        return Tasks.forResult(result(user));
    }

    /** Records the mail (see getSentPasswordResetEmails) when an account has this email. */
    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        checkNotEmpty(email);
        synchronized (this) {
            String key = key(email);
            if (!EMAIL.matcher(key).matches()) {
                return Tasks.forException(invalidEmail());
            }
            if (!accounts.containsKey(key)) {
                return Tasks.forException(userNotFound());
            }
            sentPasswordResetEmails.add(key);
        }
        return Tasks.forResult(null);
    }

    /** The (lower-cased) addresses a password-reset mail was sent to, oldest first. */
    @NonNull
    public synchronized List<String> getSentPasswordResetEmails() {
        return new ArrayList<>(sentPasswordResetEmails);
    }

    /** Forgets all accounts, the signed-in user and the sent mails; listeners stay (for tests). */
    public void reset() {
        synchronized (this) {
            accounts.clear();
            sentPasswordResetEmails.clear();
            currentUser = null;
        }
        notifyListeners();
    }

    /**
     * Listeners run here on the calling thread, right after the state change, while the library
     * delivers these calls on the main thread.
     */
    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            listener.onAuthStateChanged(this);
        }
    }

    private static AuthResult result(final FirebaseUser user) {
        return new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        };
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }

    private static void checkNotEmpty(String s) {
        if (s == null || s.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static FirebaseAuthInvalidCredentialsException invalidEmail() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                "The email address is badly formatted.");
    }

    private static FirebaseAuthInvalidUserException userNotFound() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    private String newUid() {
        StringBuilder sb = new StringBuilder(28);
        for (int i = 0; i < 28; i++) {
            sb.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        }
        return sb.toString();
    }
}
