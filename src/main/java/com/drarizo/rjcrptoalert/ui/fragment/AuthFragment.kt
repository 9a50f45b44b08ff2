/*
 * Shows one authentication card whose panels switch according to the AuthViewModel's authState
 * LiveData: login, banned, no-account, license entry, success, or a bare progress bar. Click
 * handlers read the inputs and either forward them to the view model or open web pages. Each
 * resulting state comes back through observeViewModel into updateUiForState, which redraws the
 * card. The system back press is intercepted only in the three input states, where it returns the
 * card to idle instead of leaving the screen.
 */
package com.drarizo.rjcrptoalert.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.drarizo.rjcrptoalert.MainActivity
import com.drarizo.rjcrptoalert.R
import com.drarizo.rjcrptoalert.databinding.FragmentAuthBinding
import com.drarizo.rjcrptoalert.ui.viewmodel.AuthState
import com.drarizo.rjcrptoalert.ui.viewmodel.AuthViewModel
import com.drarizo.rjcrptoalert.ui.viewmodel.AuthViewModelFactory

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws if
     * it is used outside that window.
     */
    private var _binding: FragmentAuthBinding? = null
    private val binding get() = _binding!!

    private val viewModel: AuthViewModel by viewModels {
        // The factory receives the application, and the view model is scoped to this fragment, so
        // its state survives configuration changes.
        AuthViewModelFactory(requireActivity().application)
    }

    /**
     * Assigned in setupOnBackPressed, which has to run before observeViewModel because the
     * observer writes isEnabled on this callback.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupOnBackPressed()
        setupClickListeners()
        observeViewModel()
    }

    private fun setupOnBackPressed() {
        // Starts disabled, so back behaves normally until an input state enables it.
        onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                viewModel.returnToIdleState()
            }
        }
        // Registered against viewLifecycleOwner, so the dispatcher drops the callback when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun setupClickListeners() {
        binding.authBackButton.setOnClickListener { viewModel.returnToIdleState() }

        binding.loginButton.setOnClickListener {
            // Only the email is trimmed. An email of only spaces counts as empty, while spaces
            // inside the password are kept.
            val email = binding.emailEditText.text.toString().trim()
            val password = binding.passwordEditText.text.toString()
            if (email.isNotEmpty() && password.isNotEmpty()) {
                viewModel.performLogin(email, password)
            } else {
                Toast.makeText(requireContext(), "Bütün xanaları doldurun", Toast.LENGTH_SHORT).show()
            }
        }

        binding.forgotPasswordTextView.setOnClickListener { openUrl("https://app-portal.example/app/rca/api/destek.html") }
        binding.createAccountTextView.setOnClickListener { openUrl("https://app-portal.example/app/rca/api/register.php") }
        binding.bannedRulesButton.setOnClickListener { openUrl("https://app-portal.example/app/rca/api/qaydalar.html") }
        binding.bannedSupportButton.setOnClickListener { openUrl("https://app-portal.example/app/rca/api/destek.html") }
        binding.noAccountRegisterButton.setOnClickListener { openUrl("https://app-portal.example/app/rca/api/register.php") }

        binding.getActivationCodeButton.setOnClickListener {
            // The safe cast yields null in any state other than LicenseEntry, and a null
            // activationCode also leads to the registration page.
            val currentState = viewModel.authState.value as? AuthState.LicenseEntry
            val code = currentState?.activationCode

            // Without an activation code, fall back to the registration page
            if (code != null) {
                openUrl("https://app-portal.example/app/rca/api/activation.php?code=$code")
            } else {
                openUrl("https://app-portal.example/app/rca/api/register.php")
            }
        }
    }

    private fun observeViewModel() {
        viewModel.authState.observe(viewLifecycleOwner) { state ->
            val isInputState = state is AuthState.Banned || state is AuthState.NoAccount || state is AuthState.LicenseEntry
            onBackPressedCallback.isEnabled = isInputState
            updateUiForState(state)
        }
    }

    private fun updateUiForState(state: AuthState) {
        // Hides every panel first so that only the panels of the new state end up visible. Loading
        // then shows nothing but the progress bar.
        binding.loginStateLayout.visibility = View.GONE
        binding.bannedStateLayout.visibility = View.GONE
        binding.noAccountStateLayout.visibility = View.GONE
        binding.licenseStateLayout.visibility = View.GONE
        binding.successStateLayout.visibility = View.GONE
        binding.authProgressBar.visibility = View.GONE
        binding.authBackButton.visibility = View.GONE

        when (state) {
            is AuthState.Idle -> {
                binding.loginStateLayout.visibility = View.VISIBLE
                // Each state colours the card's stroke. Loading and Error leave the previous
                // colour in place.
                binding.authCard.strokeColor = ContextCompat.getColor(requireContext(), R.color.text_on_dark_secondary)
            }
            is AuthState.Loading -> {
                binding.authProgressBar.visibility = View.VISIBLE
            }
            is AuthState.Banned -> {
                binding.bannedStateLayout.visibility = View.VISIBLE
                binding.authBackButton.visibility = View.VISIBLE
                binding.authCard.strokeColor = ContextCompat.getColor(requireContext(), R.color.icon_red)
            }
            is AuthState.LicenseEntry -> {
                binding.licenseStateLayout.visibility = View.VISIBLE
                binding.authBackButton.visibility = View.VISIBLE
                binding.authCard.strokeColor = ContextCompat.getColor(requireContext(), R.color.icon_blue)
            }
            is AuthState.NoAccount -> {
                binding.noAccountStateLayout.visibility = View.VISIBLE
                binding.authBackButton.visibility = View.VISIBLE
                binding.authCard.strokeColor = ContextCompat.getColor(requireContext(), R.color.logo_primary)
            }
            is AuthState.Success -> {
                binding.successStateLayout.visibility = View.VISIBLE
                binding.authCard.strokeColor = ContextCompat.getColor(requireContext(), R.color.icon_green)
                binding.successLottie.playAnimation()
                // Let the success animation play before switching to the main screen
                lifecycleScope.launch {
                    delay(2000)
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    // finishAffinity closes this activity and the ones below it in the task, so
                    // back from MainActivity does not return to authentication.
                    requireActivity().finishAffinity()
                }
            }
            is AuthState.Error -> {
                // Error draws no panel of its own. After the toast, returning to idle fires the
                // observer again, which shows the login panel.
                Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
                viewModel.returnToIdleState()
            }
        }
    }

    private fun openUrl(url: String) {
        try {
            // Throws ActivityNotFoundException when no installed app can handle a view intent for
            // the URL. That case is caught and reported with a toast.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Bu linki açmaq üçün uyğun proqram tapılmadı.", Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment stops holding view objects once its view is
        // destroyed, since the fragment itself can outlive the view.
        _binding = null
    }
}
